/*
 * Static logging front end. Each call goes to the forest, which passes it in turn, on the calling
 * thread, to every Tree added through plant. DebugTree writes to android.util.Log, using a tag
 * from the caller's stack frame or a one-time tag set through Log.tag on the same thread.
 * HollowTree discards everything. With no trees planted, logging calls do nothing.
 */
package com.pelvarex.launcher.util;

import android.util.SparseBooleanArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Logging for lazy people. */
public final class Log {

	/** Log a verbose message with optional format args. */
	public static void v(String message, Object... args) {
		// Every static level method just forwards to forest, which keeps the call depth the same
		// for DebugTree's stack lookup.
		forest.v(message, args);
	}

	/** Log a verbose exception and a message with optional format args. */
	public static void v(Throwable t, String message, Object... args) {
		forest.v(t, message, args);
	}

	/** Log a debug message with optional format args. */
	public static void d(String message, Object... args) {
		forest.d(message, args);
	}

	/** Log a debug exception and a message with optional format args. */
	public static void d(Throwable t, String message, Object... args) {
		forest.d(t, message, args);
	}

	/** Log an info message with optional format args. */
	public static void i(String message, Object... args) {
		forest.i(message, args);
	}

	/** Log an info exception and a message with optional format args. */
	public static void i(Throwable t, String message, Object... args) {
		forest.i(t, message, args);
	}

	/** Log a warning message with optional format args. */
	public static void w(String message, Object... args) {
		forest.w(message, args);
	}

	/** Log a warning exception and a message with optional format args. */
	public static void w(Throwable t, String message, Object... args) {
		forest.w(t, message, args);
	}

	/** Log an error message with optional format args. */
	public static void e(String message, Object... args) {
		forest.e(message, args);
	}

	/** Log an error exception and a message with optional format args. */
	public static void e(Throwable t, String message, Object... args) {
		forest.e(t, message, args);
	}

	/**
	 * Set a one-time tag for use on the next logging call. Does nothing if the
	 * {@link Tree} does not support tagging.
	 */
	public static Tree tag(String tag) {
		// keyAt(i) gives the list position recorded by plant, so only trees that support tagging
		// get the tag. The forest is returned so a call like Log.tag("X").d("msg") logs with that
		// tag.
		for (int i = 0, repeat = taggedTreeIndexes.size(); i < repeat; i++) {
			((TaggedTree) trees.get(taggedTreeIndexes.keyAt(i))).tag(tag);
		}
		return forest;
	}

	/**
	 * The planted trees. Each logging call is distributed to every tree
	 * sequentially on the calling thread.
	 */
	static final List<Tree> trees = new CopyOnWriteArrayList<Tree>();
	/**
	 * Keys are positions in trees. They stay valid because trees are only ever appended, never
	 * removed.
	 */
	private static SparseBooleanArray taggedTreeIndexes = new SparseBooleanArray();

	/** Add a new logging tree. */
	public static void plant(Tree tree) {
		// If we are a tagged tree, then remember our index so that tagging
		// can reach it later.
		if (tree instanceof TaggedTree) {
			// trees.size() before the add is exactly the position the new tree will take.
			taggedTreeIndexes.append(trees.size(), true);
		}

		trees.add(tree);
	}

	/** A tree which discards all logging calls. */
	public static class HollowTree implements Tree {
		/**
		 * Planting only this tree leaves logging silent while keeping the call sites unchanged.
		 */
		@Override
		public void v(String message, Object... args) {
		}

		@Override
		public void v(Throwable t, String message, Object... args) {
		}

		@Override
		public void d(String message, Object... args) {
		}

		@Override
		public void d(Throwable t, String message, Object... args) {
		}

		@Override
		public void i(String message, Object... args) {
		}

		@Override
		public void i(Throwable t, String message, Object... args) {
		}

		@Override
		public void w(String message, Object... args) {
		}

		@Override
		public void w(Throwable t, String message, Object... args) {
		}

		@Override
		public void e(String message, Object... args) {
		}

		@Override
		public void e(Throwable t, String message, Object... args) {
		}
	}

	/** A {@link Tree} for debug builds. Automatically infers the tag from the calling class. */
	public static class DebugTree implements TaggedTree {
		// Matches anonymous class suffixes such as "$1".
		private static final Pattern anonymousSuffixPattern = Pattern
				.compile("\\$\\d+$");

		/**
		 * Per thread, so a tag set on one thread never labels another thread's message.
		 */
		private static final ThreadLocal<String> explicitTag = new ThreadLocal<String>();

		/**
		 * An explicit tag is used once and then cleared. Otherwise the tag is built from the
		 * caller's stack frame.
		 */
		private static String resolveTag() {
			String tag = explicitTag.get();
			if (tag != null) {
				explicitTag.remove();
			} else {
				// Frame 0 is this method, 1 the DebugTree level method, 2 the forest, and 3 the
				// static Log method, so 4 is the code that called Log. Calling a DebugTree
				// directly shifts this frame.
				StackTraceElement caller = new Throwable().getStackTrace()[4];
				
				
				tag = new Throwable().getStackTrace()[4].getClassName();
				
				Matcher m = anonymousSuffixPattern.matcher(tag);
				if (m.find()) {
					tag = m.replaceAll("");
				}
				tag = tag.substring(tag.lastIndexOf('.') + 1)+"."
				+
				caller.getMethodName()+
				"("
				+ caller.getLineNumber()+")"
				;
				
			}
			return tag;
		}

		private static String formatMessage(String message, Object... args) {
			// If no varargs are supplied, treat it as a request to log the
			// string without formatting.
			return args.length == 0 ? message : String.format(message, args);
		}

		@Override
		public void v(String message, Object... args) {
			// Each level maps to the matching android.util.Log priority. The Throwable variants
			// pass t so its stack trace is logged too.
			android.util.Log.v(resolveTag(), formatMessage(message,
							args));
		}

		@Override
		public void v(Throwable t, String message, Object... args) {
			android.util.Log.v(resolveTag(), formatMessage(message,
					args), t);
		}

		@Override
		public void d(String message, Object... args) {
			android.util.Log.d(resolveTag(), formatMessage(message,
					args));
		}

		@Override
		public void d(Throwable t, String message, Object... args) {
			android.util.Log.d(resolveTag(), formatMessage(message,
					args), t);
		}

		@Override
		public void i(String message, Object... args) {
			android.util.Log.i(resolveTag(), formatMessage(message,
					args));
		}

		@Override
		public void i(Throwable t, String message, Object... args) {
			android.util.Log.i(resolveTag(), formatMessage(message,
					args), t);
		}

		@Override
		public void w(String message, Object... args) {
			android.util.Log.w(resolveTag(), formatMessage(message,
					args));
		}

		@Override
		public void w(Throwable t, String message, Object... args) {
			android.util.Log.w(resolveTag(), formatMessage(message,
					args), t);
		}

		@Override
		public void e(String message, Object... args) {
			android.util.Log.e(resolveTag(), formatMessage(message,
					args));
		}

		@Override
		public void e(Throwable t, String message, Object... args) {
			android.util.Log.e(resolveTag(), formatMessage(message,
					args), t);
		}

		@Override
		public void tag(String tag) {
			// Takes effect on the next logging call from this thread only.
			explicitTag.set(tag);
		}
	}

	/**
	 * Iterating a CopyOnWriteArrayList walks a snapshot, so a tree planted during a call misses
	 * that call. Trees receive each call in planting order.
	 */
	private static final Tree forest = new Tree() {
		@Override
		public void v(String message, Object... args) {
			for (Tree t : trees)
				t.v(message, args);
		}

		@Override
		public void v(Throwable tx, String message, Object... args) {
			for (Tree t : trees)
				t.v(tx, message, args);
		}

		@Override
		public void d(String message, Object... args) {
			for (Tree t : trees)
				t.d(message, args);
		}

		@Override
		public void d(Throwable tx, String message, Object... args) {
			for (Tree t : trees)
				t.d(tx, message, args);
		}

		@Override
		public void i(String message, Object... args) {
			for (Tree t : trees)
				t.i(message, args);
		}

		@Override
		public void i(Throwable tx, String message, Object... args) {
			for (Tree t : trees)
				t.i(tx, message, args);
		}

		@Override
		public void w(String message, Object... args) {
			for (Tree t : trees)
				t.w(message, args);
		}

		@Override
		public void w(Throwable tx, String message, Object... args) {
			for (Tree t : trees)
				t.w(tx, message, args);
		}

		@Override
		public void e(String message, Object... args) {
			for (Tree t : trees)
				t.e(message, args);
		}

		@Override
		public void e(Throwable tx, String message, Object... args) {
			for (Tree t : trees)
				t.e(tx, message, args);
		}
	};

	/**
	 * Private, so Log is only used through its static methods.
	 */
	private Log() {
	}

	/** A facade for handling logging calls. Install instances via {@link #plant}. */
	public interface Tree {
		/** Log a verbose message with optional format args. */
		void v(String message, Object... args);

		/** Log a verbose exception and a message with optional format args. */
		void v(Throwable t, String message, Object... args);

		/** Log a debug message with optional format args. */
		void d(String message, Object... args);

		/** Log a debug exception and a message with optional format args. */
		void d(Throwable t, String message, Object... args);

		/** Log an info message with optional format args. */
		void i(String message, Object... args);

		/** Log an info exception and a message with optional format args. */
		void i(Throwable t, String message, Object... args);

		/** Log a warning message with optional format args. */
		void w(String message, Object... args);

		/** Log a warning exception and a message with optional format args. */
		void w(Throwable t, String message, Object... args);

		/** Log an error message with optional format args. */
		void e(String message, Object... args);

		/** Log an error exception and a message with optional format args. */
		void e(Throwable t, String message, Object... args);
	}

	public interface TaggedTree extends Tree {
		/** Set a one-time tag for use on the next logging call. */
		void tag(String tag);
	}
}

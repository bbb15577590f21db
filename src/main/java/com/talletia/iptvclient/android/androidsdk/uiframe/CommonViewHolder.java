/*
 * Carries the list position a loader last bound to this holder; -1 means it was never bound.
 */
package com.talletia.iptvclient.android.androidsdk.uiframe;

/** Base of an adapter's view holder; the list loaders set m_iPosition before they bind it. */
public class CommonViewHolder {
	public int m_iPosition = -1;

	public CommonViewHolder() {
	}
}

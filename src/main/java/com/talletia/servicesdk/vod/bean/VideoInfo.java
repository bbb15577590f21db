/*
 * Holds one video stream's fields and mostly stores the raw strings that the setters receive,
 * turning some codes into enum constants only when they are read. setMediaService is the
 * exception, since it converts when the value is set and stores null for any code it does not
 * match. getVideoType, getDefinition, getEncryptType and getIsPurchased compare the stored string
 * on each call, so their setters must run first. A field that was never set is null, and its
 * getter throws NullPointerException. The remaining fields are passed through unchanged.
 */
package com.talletia.servicesdk.vod.bean;

import com.talletia.servicesdk.consttype.DefinitionType;
import com.talletia.servicesdk.consttype.EncryptType;
import com.talletia.servicesdk.consttype.MediaServiceType;
import com.talletia.servicesdk.consttype.VideoType;

/**
 * 点播节目的码流信息
 */
public class VideoInfo
{
	/** 视频编码 */
	private String VideoCode;

	/** 点播服务类型 */
	private MediaServiceType mediaService;

	/** 视频类型 */
	private String videoType;

	/** 视频质量 */
	private String Definition;

	/** 视频ID */
	private String VideoMediaCode;

	/** 视频TelecomCode */
	private String VideoTelecomCode;

	/** 码流 */
	private String Bitrate;

	/** 视频时长 */
	private String VideoElapsedTime;

	/** 加密类型 */
	private String encryptType;

	/** 代理媒资ID */
	private String CntMediaCode;

	/** CDN的ID */
	private String CntTelecomCode;

	/** 是否已经购买 */
	private String isPurchased;

	/**
	 * 获取视频编码
	 * 
	 * @return 视频编码
	 */
	public String getVideoCode()
	{
		return VideoCode;
	}

	/**
	 * 设置视频编码
	 * 
	 * @param videoCode
	 *            视频编码
	 */
	public void setVideoCode(String videoCode)
	{
		VideoCode = videoCode;
	}

	/**
	 * 获取点播服务类型
	 * 
	 * @return 点播服务类型
	 */
	public MediaServiceType getMediaService()
	{
		return mediaService;
	}

	/**
	 * 点播服务类型
	 * 
	 * @param mediaService
	 *            点播服务类型
	 */
	public void setMediaService(String mediaService)
	{
		// Matching uses exact string equality, so " 1" or "01" reaches the else branch. A null
		// argument throws NullPointerException here because equals is called on it.
		if (mediaService.equals("1"))
		{
			this.mediaService = MediaServiceType.TYPE_MEDIASERVICE_RTSP;
		}
		else if (mediaService.equals("2"))
		{
			this.mediaService = MediaServiceType.TYPE_MEDIASERVICE_HLS;
		}
		else if (mediaService.equals("4"))
		{
			this.mediaService = MediaServiceType.TYPE_MEDIASERVICE_SILVERLIGHT;
		}
		else if (mediaService.equals("8"))
		{
			this.mediaService = MediaServiceType.TYPE_MEDIASERVICE_ADOBE;
		}
		else
		{
			// An unknown code clears the field, so a later call with an unrecognised value
			// overwrites an earlier valid one. For example, "2" followed by "3" leaves null.
			this.mediaService = null;
		}
	}

	/**
	 * 获取视频类型
	 * 
	 * @return 视频类型
	 */
	public VideoType getVideoType()
	{
		// The code is decoded on every call and not cached. "28" gives TYPE_VIDEO_POSTIVE, "20"
		// gives TYPE_VIDEO_TRAILER, and anything else, such as "", returns null, so callers must
		// handle null.
		if (videoType.equals("28"))
		{
			return VideoType.TYPE_VIDEO_POSTIVE;
		}
		else if (videoType.equals("20"))
		{
			return VideoType.TYPE_VIDEO_TRAILER;
		}
		else
		{
			return null;
		}
	}

	/**
	 * The raw code is stored without a check; whether it is valid is only decided by getVideoType.
	 */
	public void setVideoType(String videoType)
	{
		this.videoType = videoType;
	}

	public DefinitionType getDefinition()
	{
		// This is the same exact-match chain over five codes. "0" and "999" map to separate
		// constants, and an unlisted code such as "3" returns null rather than a default.
		if (Definition.equals("1"))
		{
			return DefinitionType.TYPE_DEFINITION_SD;
		}
		else if (Definition.equals("2"))
		{
			return DefinitionType.TYPE_DEFINITION_SD_H;
		}
		else if (Definition.equals("4"))
		{
			return DefinitionType.TYPE_DEFINITION_HD;
		}
		else if (Definition.equals("0"))
		{
			return DefinitionType.TYPE_DEFINITION_DEFAULT;
		}
		else if (Definition.equals("999"))
		{
			return DefinitionType.TYPE_DEFINITION_OTHER;
		}
		else
		{
			return null;
		}
	}

	/**
	 * 设置视频质量
	 * 
	 * @param definition
	 *            视频质量
	 */
	public void setDefinition(String definition)
	{
		Definition = definition;
	}

	/**
	 * 获取视频ID
	 * 
	 * @return 视频ID
	 */
	public String getVideoMediaCode()
	{
		return VideoMediaCode;
	}

	/**
	 * 视频ID
	 * 
	 * @param videoMediaCode
	 *            视频ID
	 */
	public void setVideoMediaCode(String videoMediaCode)
	{
		VideoMediaCode = videoMediaCode;
	}

	/**
	 * 获取视频TelecomCode
	 * 
	 * @return 视频TelecomCode
	 */
	public String getVideoTelecomCode()
	{
		return VideoTelecomCode;
	}

	/**
	 * 设置视频TelecomCode
	 * 
	 * @param videoTelecomCode
	 *            视频TelecomCode
	 */
	public void setVideoTelecomCode(String videoTelecomCode)
	{
		VideoTelecomCode = videoTelecomCode;
	}

	/**
	 * 获取码流
	 * 
	 * @return 码流
	 */
	public String getBitrate()
	{
		return Bitrate;
	}

	/**
	 * 码流
	 * 
	 * @param bitrate
	 *            码流
	 */
	public void setBitrate(String bitrate)
	{
		Bitrate = bitrate;
	}

	/**
	 * 获取播放时间
	 * 
	 * @return 播放时间
	 */
	public String getVideoElapsedTime()
	{
		return VideoElapsedTime;
	}

	/**
	 * 设置视频播放时间
	 * 
	 * @param videoElapsedTime
	 *            视频播放时间
	 */
	public void setVideoElapsedTime(String videoElapsedTime)
	{
		VideoElapsedTime = videoElapsedTime;
	}

	/**
	 * 获取视频加密类型
	 * 
	 * @return 视频加密类型
	 */
	public EncryptType getEncryptType()
	{
		// Only "0", "1" and "2" are recognised; any other stored value, "" included, returns null.
		if (encryptType.equals("0"))
		{
			return EncryptType.TYPE_ENCRYPT_NOPASSWORD;
		}
		else if (encryptType.equals("1"))
		{
			return EncryptType.TYPE_ENCRYPT_SELF_PASSWORD;
		}
		else if (encryptType.equals("2"))
		{
			return EncryptType.TYPE_ENCRYPT_IRDETO_PASSWORD;
		}
		else
		{
			return null;
		}
	}

	/**
	 * 设置加密类型
	 * 
	 * @param encryptType
	 *            视频加密类型
	 */
	public void setEncryptType(String encryptType)
	{
		this.encryptType = encryptType;
	}

	/**
	 * 获取代理媒资ID
	 * 
	 * @return 代理媒资ID
	 */
	public String getCntMediaCode()
	{
		return CntMediaCode;
	}

	/**
	 * 设置代理媒资ID
	 * 
	 * @param cntMediaCode
	 *            代理媒资ID
	 */
	public void setCntMediaCode(String cntMediaCode)
	{
		CntMediaCode = cntMediaCode;
	}

	/**
	 * 获取CDN内容ID
	 * 
	 * @return CDN内容ID
	 */
	public String getCntTelecomCode()
	{
		return CntTelecomCode;
	}

	/**
	 * 设置CDN内容ID
	 * 
	 * @param cntTelecomCode
	 *            CDN内容ID
	 */
	public void setCntTelecomCode(String cntTelecomCode)
	{
		CntTelecomCode = cntTelecomCode;
	}

	/**
	 * 获取节目是否已经购买，原始值为"0"时返回true
	 * 
	 * @return 是否已经购买
	 */
	public boolean getIsPurchased()
	{
		// The comparison runs on the stored string, so a null value throws NullPointerException.
		// Any value other than "0", including "1", returns false.
		return isPurchased.equals("0");
	}

	/**
	 * 设置节目是否已经购买
	 * 
	 * @param isPurchased
	 *            节目是否已经购买
	 */
	public void setIsPurchased(String isPurchased)
	{
		this.isPurchased = isPurchased;
	}

}

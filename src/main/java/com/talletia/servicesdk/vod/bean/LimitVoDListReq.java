/*
 * Narrows the inherited list request so that getLimittype returns this class's own value, "1,4".
 */
package com.talletia.servicesdk.vod.bean;

import com.talletia.servicesdk.lock.bean.LimitListReq;

public class LimitVoDListReq extends LimitListReq {
	   private String limittype = "1,4";

	   @Override
	   public String getLimittype() {
	      return limittype;
	   }
	   
}

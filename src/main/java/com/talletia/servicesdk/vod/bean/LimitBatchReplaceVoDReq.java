/*
 * Narrows the inherited batch-replace request so that getLimittype returns this class's own value,
 * "1".
 */
package com.talletia.servicesdk.vod.bean;

import com.talletia.servicesdk.lock.bean.LimitBatchReplaceReq;

public class LimitBatchReplaceVoDReq extends LimitBatchReplaceReq {
   private String limittype = "1";

   @Override
   public String getLimittype() {
      return limittype;
   }
   
}

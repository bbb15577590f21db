/*
 * Describes a subscription request: purchase type, product code and action are set in the
 * constructor, and content, column, order time, definition and bill date are added through
 * setters. The setters for purchase type, definition and auto-renewal turn their inputs into the
 * coded values the request carries, while the other fields are stored as given. Auto-renewal
 * starts as "1", so a request renews unless setIsAutoContinue(false) is called.
 */
package com.talletia.servicesdk.auth.bean;

import com.talletia.servicesdk.consttype.ActionType;
import com.talletia.servicesdk.consttype.ContentType;
import com.talletia.servicesdk.consttype.DefinitionType;
import com.talletia.servicesdk.consttype.PurchaseType;

/**
 *订购请求 对象
 */
public class SubscribeReq {

    /** 购买类型 */
    private PurchaseType purchaseType;

    /** 内容编码 */
    private String ContentCode;

    /** 内容类型 */
    private ContentType contentType;
   
    /** 产品编码 */
    private String ProductCode;

    /** 是否自动续订，取值定义： 0不续订，1自动续订*/
    private String isAutoContinue="1";

    /** 栏目编码*/
    private String ColumnCode;

    /** 订购时间*/
    private String OrderTime;

    /** 业务的清晰度定义 */
    private String Definition;
    /** 操作类型 */
    private ActionType action;

    /** 出账日 */
    private String BillDate;

    public SubscribeReq(String purchaseType, String productCode, ActionType action) {
        // The purchase type string goes through the translating setter rather than being assigned,
        // so it must be non-null, and unknown codes leave purchaseType null.
        setPurchaseType(purchaseType);
        ProductCode = productCode;
        this.action = action;
    }

    public PurchaseType getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        // Codes "0" to "3" select the four purchase types; for example, "2" gives
        // TYPE_PURCHASE_PRODUCT_BY_PERID. Any other string gives null, and a null argument throws
        // because equals is called on it.
        if (purchaseType.equals("0"))// 购买普通产品
        {
            this.purchaseType = PurchaseType.TYPE_PURCHASE_NORMAL_PRODUCT;
        }
        else if (purchaseType.equals("1"))// 购买计时加量包
        {
            this.purchaseType = PurchaseType.TYPE_PURCHASE_PRODUCT_BY_TIME;
        }
        else if (purchaseType.equals("2"))// 购买流量加量包
        {
            this.purchaseType = PurchaseType.TYPE_PURCHASE_PRODUCT_BY_PERID;
        }
        else if (purchaseType.equals("3"))// PPV点播
        {
            this.purchaseType = PurchaseType.TYPE_PURCHASE_PPV_PRODUCT;
        }
        else
        {
            this.purchaseType = null;
        }
    }

    public String getContentCode() {
        return ContentCode;
    }
    public void setContentCode(String contentCode) {
        ContentCode = contentCode;
    }

    public ContentType getContentType() {
        return contentType;
    }
    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public String getProductCode() {
        return ProductCode;
    }
    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getColumnCode() {
        return ColumnCode;
    }
    public void setColumnCode(String columnCode) {
        ColumnCode = columnCode;
    }

    public String getIsAutoContinue() {
        return isAutoContinue;
    }
    /**
     * Stores the boolean as "1" or "0", matching the string form that getIsAutoContinue returns.
     */
    public void setIsAutoContinue(boolean isAutoContinue) {
        if (isAutoContinue) {
            this.isAutoContinue = "1";
        } else {
            this.isAutoContinue = "0";
        }
    }

    public String getOrderTime() {
        return OrderTime;
    }
    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getDefinition() {
        return Definition;
    }
    public void setDefinition(DefinitionType definition) {
        // Maps each definition to a fixed code: DEFAULT gives "0", SD gives "1", SD_H gives "2"
        // and HD gives "4". Any other value, including null, gives "999". These codes are set here
        // and are not read from the enum.
        if(definition == DefinitionType.TYPE_DEFINITION_DEFAULT)
        {
            Definition = "0";
        }else  if(definition == DefinitionType.TYPE_DEFINITION_HD)
        {
            Definition = "4";
        }
        else  if(definition == DefinitionType.TYPE_DEFINITION_SD)
        {
            Definition = "1";
        }

        else  if(definition == DefinitionType.TYPE_DEFINITION_SD_H)
        {
            Definition = "2";
        }
        else  
        {
            Definition = "999";
        }
    }

    public ActionType getAction() {
        return action;
    }
    public void setAction(ActionType action) {
        this.action = action;
    }

    public String getBillDate() {
        return BillDate;
    }
    public void setBillDate(String billDate) {
        BillDate = billDate;
    }
}

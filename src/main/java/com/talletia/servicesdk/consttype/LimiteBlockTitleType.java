/*
 * Four combinations of limit and block-title settings, carried only by name and ordinal, with no
 * numeric code.
 */
package com.talletia.servicesdk.consttype;

public enum LimiteBlockTitleType {
    LIMIT_BLOCKTITLE,//表示该片有限制，删除资产互斥，且Asset/欣赏/已删除/无新集下无资产的栏目都不下发
    LIMIT_UNBLOCKTITLE,//表示该片有限制，删除资产互斥，且Asset/欣赏/已删除/无新集下 有资产的栏目都下发
    UNLIMIT_BLOCKTITLE,//表示该片没有限制，删除资产互斥
    UNLIMIT_UNBLOCKTITLE;//表示该片没有限制，删除资产不互斥
}

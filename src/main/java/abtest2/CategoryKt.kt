package abtest2

/** 카테고리 A 여부 확인 */
val ABTestInfo.Category.isCategoryA get() = this == ABTestInfo.Category.A

/** 카테고리 B 여부 확인 */
val ABTestInfo.Category.isCategoryB get() = this == ABTestInfo.Category.B

/** 카테고리 C 여부 확인 */
val ABTestInfo.Category.isCategoryC get() = this == ABTestInfo.Category.C

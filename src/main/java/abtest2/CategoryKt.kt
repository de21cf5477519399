package abtest2

/** 카테고리 A 여부 확인 */
fun ABTestInfo.Category.isCategoryA() = this == ABTestInfo.Category.A

/** 카테고리 B 여부 확인 */
fun ABTestInfo.Category.isCategoryB() = this == ABTestInfo.Category.B

/** 카테고리 C 여부 확인 */
fun ABTestInfo.Category.isCategoryC() = this == ABTestInfo.Category.C

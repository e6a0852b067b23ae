/*
 * A holder for one earned-gold bean, null until it is set.
 */
package unnamed

import com.jallenia.base.data.bean.EarnGoldBean

class EarnGoldEvent {
    var earnGoldBean: EarnGoldBean? = null
}

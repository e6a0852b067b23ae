package com.jallenia.base.constants

object Constants {
    /** Charging seconds a day that earn coins (2 coins each). */
    const val dailyStepNumberLimit = 3600
}

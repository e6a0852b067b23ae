package unnamed

import java.util.Random

/** Masked user names for the winners' and withdrawals' marquees. */
object UserNameGenerator {

    private val random = Random()
    private val prefixes = arrayOf("130", "133", "135", "137", "138", "139", "150", "152", "158", "159", "177", "186", "188", "199")
    private val surnames = "赵钱孙李周吴郑王冯陈褚卫蒋沈韩杨朱秦许何吕张孔曹严华金魏陶姜"

    /** A phone number as "138****1234" or a surname with its given name hidden, as "王**". */
    fun randomUserName(): String {
        if (random.nextInt(3) == 0) {
            return surnames[random.nextInt(surnames.length)] + "*".repeat(1 + random.nextInt(2))
        }
        return prefixes[random.nextInt(prefixes.size)] + "****" + String.format("%04d", random.nextInt(10000))
    }
}

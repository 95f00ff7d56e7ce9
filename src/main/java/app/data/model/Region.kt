/*
 * Keeps a fixed, in-memory table of numeric region codes paired with display names, and finds a
 * name by code. The companion's init block fills the shared regions list once, when the companion
 * is first initialised. Lookup.findNameByCode reads that same list, so the first call through it
 * causes the list to be filled before the scan begins. The list's order decides which entry a
 * lookup reaches first.
 */
package app.data.model

class Region {
    /**
     * Defaults to 0, so a Region made with the no-argument constructor has the same code as the
     * final table entry, and its name stays null.
     */
    var code = 0

    var name: String? = null

    constructor() {}
    /**
     * Stores the values as given, without checking whether the code already appears in the table.
     */
    constructor(code: Int, name: String?) {
        this.code = code
        this.name = name
    }

    object Lookup {
        // Returns the name of the region with the given code, or an empty string if none matches
        fun findNameByCode(code: Int): String? {
            // Scans in list order and stops at the first entry whose code is equal. For example,
            // code 77 returns "Москва" after passing 29 earlier entries, while code 0 is compared
            // against every entry before it matches the last one.
            for (r in regions) {
                if (r.code == code) {
                    // The return type is nullable because name is nullable, so an entry added with
                    // a null name makes this return null instead of a string.
                    return r.name
                }
            }
            // This is reached for any code that no entry holds, for example 99 or a negative
            // number.
            return ""
        }
    }

    companion object {
        /**
         * Because this is val, only the reference is fixed. The list itself is public and mutable,
         * so code elsewhere can add, remove or reorder entries, and findNameByCode sees those
         * changes.
         */
        val regions: ArrayList<Region> = ArrayList()

        /**
         * Runs once per class load. The entries are listed by name, not by code (22, 28, 29 … then
         * 79, 75), which is why lookup scans the list instead of indexing or searching it by code.
         * No code repeats among these entries.
         */
        init {
            regions.add(Region(22, "Алтайский край"))
            regions.add(Region(28, "Амурская область"))
            regions.add(Region(29, "Архангельская область"))
            regions.add(Region(30, "Астраханская область"))
            regions.add(Region(31, "Белгородская область"))
            regions.add(Region(32, "Брянская область"))
            regions.add(Region(33, "Владимирская область"))
            regions.add(Region(34, "Волгоградская область"))
            regions.add(Region(35, "Вологодская область"))
            regions.add(Region(36, "Воронежская область"))
            regions.add(Region(79, "Еврейская АО"))
            regions.add(Region(75, "Забайкальский край"))
            regions.add(Region(37, "Ивановская область"))
            regions.add(Region(38, "Иркутская область"))
            regions.add(Region(7, "Кабардино-Балкария"))
            regions.add(Region(39, "Калининградская область"))
            regions.add(Region(40, "Калужская область"))
            regions.add(Region(41, "Камчатский край"))
            regions.add(Region(9, "Карачаево-Черкесия"))
            regions.add(Region(42, "Кемеровская область"))
            regions.add(Region(43, "Кировская область"))
            regions.add(Region(44, "Костромская область"))
            regions.add(Region(23, "Краснодарский край"))
            regions.add(Region(24, "Красноярский край"))
            regions.add(Region(45, "Курганская область"))
            regions.add(Region(46, "Курская область"))
            regions.add(Region(47, "Ленинградская область"))
            regions.add(Region(48, "Липецкая область"))
            regions.add(Region(49, "Магаданская область"))
            regions.add(Region(77, "Москва"))
            regions.add(Region(50, "Московская область"))
            regions.add(Region(51, "Мурманская область"))
            regions.add(Region(83, "Ненецкий АО"))
            regions.add(Region(52, "Нижегородская область"))
            regions.add(Region(53, "Новгородская область"))
            regions.add(Region(54, "Новосибирская область"))
            regions.add(Region(55, "Омская область"))
            regions.add(Region(56, "Оренбургская область"))
            regions.add(Region(57, "Орловская область"))
            regions.add(Region(58, "Пензенская область"))
            regions.add(Region(59, "Пермский край"))
            regions.add(Region(25, "Приморский край"))
            regions.add(Region(60, "Псковская область"))
            regions.add(Region(1, "Республика Адыгея"))
            regions.add(Region(4, "Республика Алтай"))
            regions.add(Region(2, "Республика Башкортостан"))
            regions.add(Region(3, "Республика Бурятия"))
            regions.add(Region(5, "Республика Дагестан"))
            regions.add(Region(6, "Республика Ингушетия"))
            regions.add(Region(8, "Республика Калмыкия"))
            regions.add(Region(10, "Республика Карелия"))
            regions.add(Region(11, "Республика Коми"))
            regions.add(Region(82, "Республика Крым"))
            regions.add(Region(12, "Республика Марий-Эл"))
            regions.add(Region(13, "Республика Мордовия"))
            regions.add(Region(14, "Республика Саха (Якутия)"))
            regions.add(Region(16, "Республика Татарстан"))
            regions.add(Region(17, "Республика Тыва"))
            regions.add(Region(19, "Республика Хакасия"))
            regions.add(Region(61, "Ростовская область"))
            regions.add(Region(62, "Рязанская область"))
            regions.add(Region(63, "Самарская область"))
            regions.add(Region(78, "Санкт-Петербург"))
            regions.add(Region(64, "Саратовская область"))
            regions.add(Region(65, "Сахалинская область"))
            regions.add(Region(66, "Свердловская область"))
            regions.add(Region(92, "Севастополь"))
            regions.add(Region(15, "Северная Осетия-Алания"))
            regions.add(Region(67, "Смоленская область"))
            regions.add(Region(26, "Ставропольский край"))
            regions.add(Region(68, "Тамбовская область"))
            regions.add(Region(69, "Тверская область"))
            regions.add(Region(70, "Томская область"))
            regions.add(Region(71, "Тульская область"))
            regions.add(Region(72, "Тюменская область"))
            regions.add(Region(18, "Удмуртская Республика"))
            regions.add(Region(73, "Ульяновская область"))
            regions.add(Region(27, "Хабаровский край"))
            regions.add(Region(86, "Ханты-Мансийский АО"))
            regions.add(Region(74, "Челябинская область"))
            regions.add(Region(20, "Чеченская Республика"))
            regions.add(Region(21, "Чувашская Республика"))
            regions.add(Region(87, "Чукотский АО"))
            regions.add(Region(89, "Ямало-Ненецкий АО"))
            regions.add(Region(76, "Ярославская область"))
            // Code 0 is added last, after all the numbered regions, so lists built by iterating
            // this table in order end with it.
            regions.add(Region(0, "Все регионы"))
        }
    }
}

/*
 * Checks the text a history header shows for each search type. The name line is built from the
 * region plus the person, the organisation or the enforcement number. The info line gives the
 * search day and the found count.
 */
package ru.selbedex.fssp.data.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HistoryHeaderTest {

    @Test
    public void itemNameAndInfoFollowTheSearchType() {
        HistoryHeader header = new HistoryHeader();
        header.setRegionName("Москва");
        header.setLastName("Иванов");
        header.setFirstName("Иван");
        // A blank patronymic adds nothing to the name, as the expected text shows.
        header.setPatronymic(" ");
        header.setDateBirth("01.02.1980");
        header.setJuridicalName("ООО Ромашка");
        header.setIpNumber("123/45/67890-ИП");
        header.setCountLines(3);
        Calendar day = Calendar.getInstance();
        // Only the day is set; the time of day stays at the current time, and the info line shows
        // the day alone.
        day.set(2024, Calendar.MARCH, 5);
        header.setUpdateTime(day.getTimeInMillis());

        header.setTypeSearch(1);
        assertEquals("Москва, Иванов Иван, 01.02.1980", header.getItemName());
        header.setTypeSearch(2);
        assertEquals("Москва, ООО Ромашка", header.getItemName());
        // The address becomes part of the name only once it is set.
        header.setJuridicalAddress("ул. Ленина, 1");
        assertEquals("Москва, ООО Ромашка, ул. Ленина, 1", header.getItemName());
        header.setTypeSearch(3);
        // Type 3 shows the number alone, without the region.
        assertEquals("123/45/67890-ИП", header.getItemName());
        assertEquals("Дата поиска: 05.03.2024   Найдено: 3", header.getItemInfo());
    }
}

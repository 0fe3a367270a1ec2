/*
 * Builds a table of interface labels by putting key-to-text pairs into the resources map it
 * inherits from calResourceBundle, from which callers read them by key through
 * calResourceBundle.getString. It uses the same keys as cal_DE, so the two bundles can be swapped
 * without changing any lookup.
 */
package calendario.lang;

import calendario.utils.calResourceBundle;

/**
 * All of its content lives in the inherited resources map; it declares no fields or methods beyond
 * the constructor.
 */
public class cal_EN extends calResourceBundle
{
    /**
     * The whole table is written during construction, so it is complete once the object exists.
     */
    public cal_EN()
    {
        // Command labels for actions such as select, reset, cancel, save, ok, delete and edit.
        resources.put("select", "Se\u00e7");
        resources.put("reset", "S\u0131f\u0131rla");
        resources.put("cancel", "\u0130ptal");
        resources.put("back", "Geri");
        resources.put("menu", "Men\u00fc");
        resources.put("save", "Kaydet");
        resources.put("ok", "Tamam");
        resources.put("reply", "Yan\u0131tla");
        resources.put("close", "Kapat");
        resources.put("new", "Yeni");
        resources.put("delete", "Sil");
        resources.put("edit", "D\u00fczenle");
        resources.put("details", "Detaylar");
        resources.put("filter", "Filitrele");
        resources.put("details", "Detaylar");
        // Entry kinds memo, call, meeting, birth and holi, followed by the repeat label rep and
        // its choices from off to yearly, where the daily choice is keyed dayly.
        resources.put("memo", "Haf\u0131za");
        resources.put("call", "Arama");
        resources.put("meeting", "Toplant\u0131");
        resources.put("birth", "Do\u011fum G\u00fcn\u00fc");
        resources.put("holi", "Tatil");
        resources.put("rep", "Tekrarla");
        resources.put("off", "kapal\u0131");
        resources.put("dayly", "g\u00fcnl\u00fck");
        resources.put("weekly", "haftal\u0131k");
        resources.put("monthly", "ayl\u0131k");
        resources.put("yearly", "y\u0131ll\u0131k");
        // Labels for an entry's fields: cat, desc, loc, the start and end date and time keys,
        // telnr, name and bdate.
        resources.put("cat", "Kategori");
        resources.put("desc", "Tarif");
        resources.put("loc", "Yer");
        resources.put("startd", "Ba\u015flang\u0131\u00e7 Tarihi");
        resources.put("startt", "Ba\u015flang\u0131\u00e7 Zaman\u0131");
        resources.put("endd", "Sonlanma Tarihi");
        resources.put("endt", "Sonlanma Zaman\u0131");
        resources.put("telnr", "Telefon numaras\u0131");
        resources.put("name", "\u0130sim");
        resources.put("bdate", "Do\u011fum G\u00fcn\u00fc");
        resources.put("calendar", "Takvim");
        resources.put("appointment", "Randevu");
        // The "contact" value here differs from the one cal_DE stores under the same key; every
        // other key in the two tables maps to the same text.
        resources.put("contact", "Daha Fazlas\u0131");
        resources.put("options", "Se\u00e7enekler");
        resources.put("exit", "\u00c7\u0131k\u0131\u015f");
        resources.put("continue", "Devam edecek!");
        resources.put("network", "A\u011f");
        resources.put("profile", "Profil");
        resources.put("lang", "Dil");
        resources.put("font", "Font");
        resources.put("grafics", "Grafik");
        resources.put("system", "Sistem");
        resources.put("about", "Hakk\u0131nda");
        resources.put("size", "Boyut");
        resources.put("small", "k\u00fc\u00e7\u00fck");
        resources.put("medium", "orta");
        resources.put("big", "b\u00fcy\u00fck");
        resources.put("systemfont", "Sistem Fontu");
        resources.put("sysprops", "Sistem Bilgisi");
        resources.put("umem", "Kullan\u0131lan Haf\u0131za");
        resources.put("fmem", "Bo\u015ftaki Haf\u0131za");
        resources.put("tmem", "Toplam Haf\u0131za");
        resources.put("icons", "\u0130konlar");
        resources.put("show", "g\u00f6ster");
        resources.put("themes", "Temalar");
        // Two-letter weekday values under the capitalised keys Mo through Su.
        resources.put("Mo", "Pt");
        resources.put("Tu", "Sl");
        resources.put("We", "\u00c7r");
        resources.put("Th", "Pr");
        resources.put("Fr", "Cm");
        resources.put("Sa", "Ct");
        resources.put("Su", "Pz");
        resources.put("today", "Bug\u00fcn");
        // Twelve month names keyed jan through dec.
        resources.put("jan", "Ocak");
        resources.put("feb", "\u015eubat");
        resources.put("mar", "Mart");
        resources.put("apr", "Nisan");
        resources.put("may", "May\u0131s");
        resources.put("jun", "Haziran");
        resources.put("jul", "Temmuz");
        resources.put("aug", "Au\u011fustos");
        resources.put("sep", "Eyl\u00fcl");
        resources.put("oct", "Ekim");
        resources.put("nov", "Kas\u0131m");
        resources.put("dec", "Aral\u0131k");
        // Display names for the six language codes, each keyed lang_ followed by the code.
        resources.put("lang_DE", "Almanca");
        resources.put("lang_EN", "\u0130ngilizce");
        resources.put("lang_ES", "\u0130spanyolca");
        resources.put("lang_IT", "\u0130talyanca");
        resources.put("lang_RU", "Rus\u00e7a");
        resources.put("lang_FR", "Frans\u0131zca");
    }
}

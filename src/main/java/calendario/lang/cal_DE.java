/*
 * Supplies one language's table of interface labels. The constructor fills the resources map
 * inherited from calResourceBundle with key-to-text pairs, and other code fetches them by key, as
 * calMidlet does with calResourceBundle.getString("continue") for its pause alert. The key set
 * matches cal_EN, so a label resolves in either bundle only when both put an entry under the same
 * key.
 */
package calendario.lang;

import calendario.utils.calResourceBundle;

/**
 * Keeps no state of its own; everything it adds goes into the inherited resources map while it is
 * being constructed.
 */
public class cal_DE extends calResourceBundle
{
    /**
     * Every entry is stored before the constructor returns, so lookups made after construction see
     * the full table.
     */
    public cal_DE()
    {
        // General command labels come first: select, reset, cancel, back, menu, save, ok, reply,
        // close, new, delete, edit, details and filter.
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
        // Kinds of calendar entry (memo, call, meeting, birth, holi), then the repeat label rep
        // with its choices off, dayly, weekly, monthly and yearly.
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
        // Field labels for an entry, keyed cat, desc, loc, startd and startt, endd and endt,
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
        // Section and options labels, including the size choices small, medium and big and the
        // memory figures umem, fmem and tmem.
        resources.put("calendar", "Takvim");
        resources.put("appointment", "Randevu");
        resources.put("contact", "Ki\u015filer");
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
        // The weekday keys run Mo to Su and are the only keys that start with an uppercase letter.
        // Each value is exactly two characters.
        resources.put("Mo", "Pt");
        resources.put("Tu", "Sl");
        resources.put("We", "\u00c7r");
        resources.put("Th", "Pr");
        resources.put("Fr", "Cm");
        resources.put("Sa", "Ct");
        resources.put("Su", "Pz");
        resources.put("today", "Bug\u00fcn");
        // Month names are keyed by the lowercase three-letter abbreviations jan to dec, twelve
        // entries in order.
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
        // Language names are keyed lang_ plus a two-letter uppercase code. There are six of them
        // (DE, EN, ES, IT, RU, FR), and each gives that language's name as text in this bundle.
        resources.put("lang_DE", "Almanca");
        resources.put("lang_EN", "\u0130ngilizce");
        resources.put("lang_ES", "\u0130spanyolca");
        resources.put("lang_IT", "\u0130talyanca");
        resources.put("lang_RU", "Rus\u00e7a");
        resources.put("lang_FR", "Frans\u0131zca");
    }
}

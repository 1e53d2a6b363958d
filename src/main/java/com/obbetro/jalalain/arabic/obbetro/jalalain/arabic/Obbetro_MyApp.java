/*
 * Holds the app's shared state and book tables as static fields that every screen reads and writes
 * directly, so the values last for the whole process and the tests reset them before each run. The
 * surah tables run in parallel: index i of TOPICS_NAMES_ARRAY, surahArabicName and
 * CHAPTER_NAMES_ARRAY_BOK is surah i + 1. AYAT_NAME_ARRAY starts with a placeholder 0, so index 1
 * (Al-Baqarah) finds its count at AYAT_NAME_ARRAY[2], which is 286. The three book tables all
 * describe this book at index 2.
 */
package com.obbetro.jalalain.arabic.obbetro.jalalain.arabic;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state that the activities share, and the tables of the book: the surahs' names, each
 * surah's ayat count and the book's titles and data folder.
 */
public class Obbetro_MyApp {

	public static boolean flag = false;
	public static boolean bookmarkflag = true;
	public static boolean checkbookmarks = false;
	/**
	 * Set true by the tests that store a surah file on external storage under Obbetro/ and
	 * OBBETRO_BOOK_ARRAY[2], so that the list and the reader load from that file.
	 */
	public static boolean loadDataFromNet = false;
	public static boolean timeOutFlag = true;
	public static boolean purchaseFlag = false;

	/**
	 * The open surah as a 0-based index: 1 is Al-Baqarah, which screens show as surah 2.
	 */
	public static int whichSurah = 0;
	/**
	 * The open ayat as a 0-based index: 4 is shown as ayat 5.
	 */
	public static int whichAyat = 0;
	public static int bookMarkPosition = 0;
	public static int previousReadingPageNumber = 0;
	public static int Total_section = 0;
	public static String strData = "";

	// Entries are "book:surah:ayat:description".
	public static List<String> bookmarkList = new ArrayList<String>();
	public static List<String> AllbookmarkList = new ArrayList<String>();

	// Index 2 is this book.
	public static String[] Books_title = { "", "", "Tafsir al-Jalalayn" };
	/**
	 * The Arabic title of the same book, at the same index as Books_title.
	 */
	public static String[] Books_title_arabic = { "", "", "تفسير الجلالين" };
	/**
	 * Names the book's folder on external storage, as in Obbetro/Obbetro_Jalalain_Arabic/1.bok.
	 */
	public static String[] OBBETRO_BOOK_ARRAY = { "", "", "Obbetro_Jalalain_Arabic" };
	// Only a bought book is downloaded whole; none is bought here.
	public static boolean[] availableBooks = { false, false, false };

	// The surahs' names, 0-based.
	public static String[] TOPICS_NAMES_ARRAY = {
			"Al-Fatihah", "Al-Baqarah", "Aal-Imran", "An-Nisa", "Al-Ma'idah", "Al-An'am", "Al-A'raf",
			"Al-Anfal", "At-Tawbah", "Yunus", "Hud", "Yusuf", "Ar-Ra'd", "Ibrahim",
			"Al-Hijr", "An-Nahl", "Al-Isra", "Al-Kahf", "Maryam", "Ta-Ha", "Al-Anbiya",
			"Al-Hajj", "Al-Mu'minun", "An-Nur", "Al-Furqan", "Ash-Shu'ara", "An-Naml", "Al-Qasas",
			"Al-Ankabut", "Ar-Rum", "Luqman", "As-Sajdah", "Al-Ahzab", "Saba", "Fatir",
			"Ya-Sin", "As-Saffat", "Sad", "Az-Zumar", "Ghafir", "Fussilat", "Ash-Shura",
			"Az-Zukhruf", "Ad-Dukhan", "Al-Jathiyah", "Al-Ahqaf", "Muhammad", "Al-Fath", "Al-Hujurat",
			"Qaf", "Adh-Dhariyat", "At-Tur", "An-Najm", "Al-Qamar", "Ar-Rahman", "Al-Waqi'ah",
			"Al-Hadid", "Al-Mujadilah", "Al-Hashr", "Al-Mumtahanah", "As-Saff", "Al-Jumu'ah", "Al-Munafiqun",
			"At-Taghabun", "At-Talaq", "At-Tahrim", "Al-Mulk", "Al-Qalam", "Al-Haqqah", "Al-Ma'arij",
			"Nuh", "Al-Jinn", "Al-Muzzammil", "Al-Muddaththir", "Al-Qiyamah", "Al-Insan", "Al-Mursalat",
			"An-Naba", "An-Nazi'at", "Abasa", "At-Takwir", "Al-Infitar", "Al-Mutaffifin", "Al-Inshiqaq",
			"Al-Buruj", "At-Tariq", "Al-A'la", "Al-Ghashiyah", "Al-Fajr", "Al-Balad", "Ash-Shams",
			"Al-Layl", "Ad-Duha", "Ash-Sharh", "At-Tin", "Al-Alaq", "Al-Qadr", "Al-Bayyinah",
			"Az-Zalzalah", "Al-Adiyat", "Al-Qari'ah", "At-Takathur", "Al-Asr", "Al-Humazah", "Al-Fil",
			"Quraysh", "Al-Ma'un", "Al-Kawthar", "Al-Kafirun", "An-Nasr", "Al-Masad", "Al-Ikhlas",
			"Al-Falaq", "An-Nas" };

	/**
	 * Has the same order and length (114) as TOPICS_NAMES_ARRAY; the ayat list uses the entry at
	 * whichSurah as its title, so index 1 gives البقرة.
	 */
	public static String[] surahArabicName = {
			"الفاتحة", "البقرة", "آل عمران", "النساء", "المائدة", "الأنعام", "الأعراف", "الأنفال",
			"التوبة", "يونس", "هود", "يوسف", "الرعد", "إبراهيم", "الحجر", "النحل",
			"الإسراء", "الكهف", "مريم", "طه", "الأنبياء", "الحج", "المؤمنون", "النور",
			"الفرقان", "الشعراء", "النمل", "القصص", "العنكبوت", "الروم", "لقمان", "السجدة",
			"الأحزاب", "سبأ", "فاطر", "يس", "الصافات", "ص", "الزمر", "غافر",
			"فصلت", "الشورى", "الزخرف", "الدخان", "الجاثية", "الأحقاف", "محمد", "الفتح",
			"الحجرات", "ق", "الذاريات", "الطور", "النجم", "القمر", "الرحمن", "الواقعة",
			"الحديد", "المجادلة", "الحشر", "الممتحنة", "الصف", "الجمعة", "المنافقون", "التغابن",
			"الطلاق", "التحريم", "الملك", "القلم", "الحاقة", "المعارج", "نوح", "الجن",
			"المزمل", "المدثر", "القيامة", "الإنسان", "المرسلات", "النبأ", "النازعات", "عبس",
			"التكوير", "الانفطار", "المطففين", "الانشقاق", "البروج", "الطارق", "الأعلى", "الغاشية",
			"الفجر", "البلد", "الشمس", "الليل", "الضحى", "الشرح", "التين", "العلق",
			"القدر", "البينة", "الزلزلة", "العاديات", "القارعة", "التكاثر", "العصر", "الهمزة",
			"الفيل", "قريش", "الماعون", "الكوثر", "الكافرون", "النصر", "المسد", "الإخلاص",
			"الفلق", "الناس" };

	// Each surah's ayat count, at the 1-based surah number.
	public static int[] AYAT_NAME_ARRAY = { 0,
			7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111, 110, 98, 135,
			112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85,
			54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13,
			14, 11, 11, 18, 12, 12, 30, 52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42,
			29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8, 19, 5, 8, 8, 11,
			11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6 };

	// Each surah's data file name without ".bok", 0-based: "1" to "114".
	public static String[] CHAPTER_NAMES_ARRAY_BOK = new String[114];
	static {
		// String concatenation turns index 0 into "1" and 113 into "114". Adding ".bok" gives each
		// surah's file name, so Al-Fatihah's file is 1.bok.
		for (int i = 0; i < CHAPTER_NAMES_ARRAY_BOK.length; i++) {
			CHAPTER_NAMES_ARRAY_BOK[i] = "" + (i + 1);
		}
	}
}

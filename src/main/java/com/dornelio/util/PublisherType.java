/*
 * Maps each app store to its more-apps page, prompt page and share-link prefix; page URLs are
 * built by appending the page name to the shared base URL, and CURRENT chooses the active store.
 */
package com.dornelio.util;

public enum PublisherType {

    Google("more.php", "prompt2.php", "https://play.google.com/store/apps/details?id="),
    Amazon("more-amazon.php", "prompt-amazon.php", "http://www.amazon.com/gp/mas/dl/android?p=");

    public static final String BASE_URL = "http://127.0.0.1/";
    public static final String BASE_URL_FOR_IMG = "http://127.0.0.1";
    /**
     * Not final, so any code can switch stores at runtime; it starts as Google.
     */
    public static PublisherType CURRENT = PublisherType.Google;

    private String _morePage;
    private String _promptPage;
    private String _sharePrefix;

    PublisherType(String morePage, String promptPage, String sharePrefix){
        _morePage = morePage;
        _promptPage = promptPage;
        _sharePrefix = sharePrefix;
    }

    // get functions
    public String getMoreUrl () { return BASE_URL + _morePage; }
    public String getPromptUrl () { return BASE_URL + _promptPage; }
    /**
     * Not joined to the base URL; the prefix already ends in "id=" or "p=".
     */
    public String getSharePrefix () { return _sharePrefix; }
}

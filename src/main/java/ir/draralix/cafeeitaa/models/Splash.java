/*
 * Gson model of the "start" answer, rebuilt from preferences by BaseActivity; fields missing from
 * the JSON stay null, false or zero.
 */
package ir.draralix.cafeeitaa.models;

import java.util.List;

import lombok.Getter;

@Getter
public class Splash {
    /**
     * Sent as the "token" header by later requests, such as RecyclerActivity's.
     */
    private String token;
    private int coin;
    private Config config;
    private Offers offer;
    private List<Notices> notices;

    @Getter
    public static class Config {
        private boolean orderCheckEnabled;
        private String tapsellKey;
    }

    @Getter
    public static class Offers {
        private String title, description;
    }

    @Getter
    public static class Notices {
        private String page, title, message, description, buttonText, type, link;
        private boolean cancelable;
    }
}

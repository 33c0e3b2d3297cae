/*
 * Gathers helpers: text splitting for dialogs, a shared random source, hero id masks for
 * Game.loadHeroes, and MIDI playback that keeps one player at a time. levelCount ties the campaign
 * length to the troop table, which gives three battles here.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Util {
    public static int levelCount = Game.troops.length;
    public static int maxLevel = 99;
    public static String versionName = "1.0";
    public static boolean isPremium = false;
    static int delay;
    static Random random = new Random();
    static Player player = null;

    /**
     * The lines of text, broken at each delimiter and wrapped every columns characters.
     */
    static String[] split(String text, char delimiter, int columns) {
        // Trace of "一二三|四五六" at 2 columns: it wraps after 一二, breaks at | to give 三, wraps after
        // 四五, and the rest gives 六. Empty text gives no lines, and a trailing delimiter adds no
        // empty line.
        Vector lines = new Vector();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == delimiter) {
                lines.addElement(text.substring(start, i));
                start = i + 1;
            } else if (i - start == columns) {
                lines.addElement(text.substring(start, i));
                // start stays on this character, so it begins the next line.
                start = i;
            }
        }
        if (start < text.length()) {
            lines.addElement(text.substring(start));
        }
        String[] res = new String[lines.size()];
        lines.copyInto(res);
        return res;
    }

    static void setDelay(int ms) {
        delay = ms;
    }

    static int random(int n) {
        // Returns 0 to n - 1; n must be positive.
        return random.nextInt(n);
    }

    static void releaseUnits(Unit[] units) {
        for (int i = 0; i < units.length; i++) {
            units[i] = null;
        }
    }

    static boolean[] loadIds(int[] ids, boolean mark) {
        boolean[] res = new boolean[Game.heroStats.length];
        for (int i = 0; i < ids.length; i++) {
            // An id beyond the hero table throws ArrayIndexOutOfBoundsException.
            res[ids[i]] = mark;
        }
        return res;
    }

    static void playMusic(int track, boolean loop) {
        if (!GameConfig.isSoundEnabled()) {
            return;
        }
        try {
            if (player != null) {
                player.close();
            }
            player = Manager.createPlayer(Util.class.getResourceAsStream(
                    new StringBuffer().append("/music").append(track).append(".mid").toString()), "audio/midi");
            // -1 loops without end.
            player.setLoopCount(loop ? -1 : 1);
            player.start();
        } catch (Exception e) {
            // Any failure leaves no player.
            player = null;
        }
    }
}

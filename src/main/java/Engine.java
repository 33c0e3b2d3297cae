/**
 * Holds shared frame state. beginFrame samples the key states that checkState tests, and endFrame
 * holds the calling thread in 100 ms sleeps while the MIDlet is paused. ticker is a replaceable
 * object whose tick sets the pace between rounds.
 */
public class Engine {
    // 4096 is the sound bit.
    public static int flags = 4096;
    public static int statusB;
    public static int state;
    public static boolean paused;
    public static boolean ready;
    public static Engine ticker = new Engine();

    static void beginFrame() {
        state = Game.canvas.getKeyStates();
    }

    static boolean checkState(int mask) {
        return (state & mask) != 0;
    }

    static void endFrame() {
        while (paused) {
            Game.sleep(100);
        }
    }

    static boolean isPaused() { return paused; }

    static boolean isReady() { return ready; }

    static boolean hasFlag(int bit) { return (flags & bit) != 0; }

    static void finish() {
        state = 0;
    }

    /**
     * The pause between battle rounds.
     */
    void tick() {
        Game.sleep(Util.delay);
    }
}

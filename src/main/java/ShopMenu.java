/**
 * The shop catalogue by item id 1-6. Nothing in this program buys, so purchased stays 0.
 */
public class ShopMenu {
    /**
     * Seven slots, so ids 1 to 6 index directly and slot 0 stays empty.
     */
    int[] values = new int[7];
    int[] purchased = new int[7];
    String[][] texts = new String[7][];
    String[][] doneTexts = new String[7][];
    int[] kinds = new int[7];
    int[] prices = new int[7];
    int[] levels = new int[7];
    String[] failTexts = new String[7];

    /**
     * Stores the arrays by reference and overwrites any earlier item with the same id.
     */
    void addItem(int id, int value, String[] texts, String[] doneTexts, int kind, int price, int level,
            String failText) {
        values[id] = value;
        this.texts[id] = texts;
        this.doneTexts[id] = doneTexts;
        kinds[id] = kind;
        prices[id] = price;
        levels[id] = level;
        failTexts[id] = failText;
    }
}

/**
 * The player's three heroes, ids 0 to 2. After a win, each living hero gains Game.tier levels,
 * capped at Util.maxLevel, so level 98 with tier 2 becomes 99.
 */
public class PlayerArmy extends Army {
    /**
     * Heroes 0-2 of the hero table.
     */
    PlayerArmy() {
        Hero[] heroes = Game.loadHeroes(Util.loadIds(new int[] { 0, 1, 2 }, true));
        units = new Unit[] { heroes[0], heroes[1], heroes[2] };
        count = units.length;
    }

    void onVictory() {
        for (int i = 0; i < count; i++) {
            if (units[i].hp > 0) {
                units[i].level = Math.min(Util.maxLevel, units[i].level + Game.tier);
            }
        }
    }
}

/**
 * An army whose members come from a troop row of hero ids: loadEnemies sizes units with empty
 * slots and adds each member's table level to strength, so troop 0 (ids 3 and 3) adds 4 + 4.
 */
public class EnemyArmy extends Army {
    int troop;
    int[] unitIds = null;

    EnemyArmy(int troop) {
        this.troop = troop;
    }

    /**
     * Sizes units for the troop; the battle fills them.
     */
    void loadEnemies() {
        unitIds = Game.troops[troop];
        units = new Unit[unitIds.length];
        count = unitIds.length;
        morale = count;
        for (int i = 0; i < count; i++) {
            strength += Game.heroStats[unitIds[i]][1];
        }
    }
}

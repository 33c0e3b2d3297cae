/**
 * Keeps one side of a battle: its units, plus the morale, kill count, strength and defeat flag
 * that reset fills in before a battle. setPositions then places the units, and fight runs one pass
 * in which each living unit picks an enemy, charges, strikes and returns, drawing frames through
 * Screen and lowering the enemy's morale for each kill. prepare heals every unit to full, and
 * cleanup drops the sprites and animations once the battle is over. Every loop runs over count, so
 * units must hold at least count non-null entries.
 */
public class Army {
    Unit[] units = null;
    int count;
    int morale;
    int kills;
    int strength;
    boolean defeated;

    void reset() {
        // Morale starts at one point per unit, fallen or not, while strength sums only the levels
        // of living units.
        count = units.length;
        kills = 0;
        defeated = false;
        morale = count;
        strength = 0;
        for (int i = 0; i < count; i++) {
            if (units[i].hp > 0) {
                strength += units[i].level;
            }
        }
    }

    void setPositions(int[][] table) {
        for (int i = 0; i < count; i++) {
            // Each unit gets its own new array, so fight can move the unit and put it back in
            // place; depth follows the row's y value.
            units[i].position = new int[] { table[i][0], table[i][1] };
            units[i].sprite.depth = table[i][1];
        }
    }

    int countAlive() {
        int alive = 0;
        for (int i = 0; i < count; i++) {
            if (units[i].hp > 0) {
                alive++;
            }
        }
        return alive;
    }

    void prepare() {
        for (int i = 0; i < count; i++) {
            units[i].hp = units[i].maxHp;
        }
    }

    void cleanup() {
        for (int i = 0; i < count; i++) {
            units[i].sprite = null;
            units[i].effectAnim = null;
            units[i].attackAnim = null;
            units[i].hitAnim = null;
        }
    }

    /**
     * Each living unit strikes its target, or the first living enemy. A fallen target lowers the
     * enemy's morale, and at 0 it breaks.
     */
    void fight(Army enemy, boolean skipCharge) {
        // The pass stops as soon as BattleScene.result is set, even partway through the army.
        for (int i = 0; i < count && BattleScene.result == 0; i++) {
            Unit unit = units[i];
            if (unit.hp <= 0) {
                continue;
            }
            if (unit.targetIndex < 0 || enemy.units[unit.targetIndex].hp <= 0) {
                unit.targetIndex = -1;
                // Walks from the back so the last write wins: the target ends as the lowest-index
                // living enemy. With none alive, the whole pass ends.
                for (int j = enemy.count - 1; j >= 0; j--) {
                    if (enemy.units[j].hp > 0) {
                        unit.targetIndex = j;
                    }
                }
                if (unit.targetIndex < 0) {
                    return;
                }
            }
            Unit target = enemy.units[unit.targetIndex];
            select(unit);
            select(target);
            // focus shares the unit's position array, so the marker follows the charge and the
            // return below.
            Screen.focus = unit.position;
            Screen.setText(new StringBuffer().append(unit.name).append("攻击").append(target.name).toString());
            int x = unit.position[0];
            int y = unit.position[1];
            if (!skipCharge) {
                // Lands 24 px from the target on the side the unit came from, one depth step above
                // the target's.
                unit.position[0] = target.position[0] + (x > target.position[0] ? 24 : -24);
                unit.position[1] = target.position[1];
                unit.sprite.depth = target.sprite.depth + 1;
            }
            unit.setAction(1);
            Screen.setFrame(2);
            target.setAction(2);
            // Damage is attack plus level, floored at 0: a level 5 unit with attack 15 takes a 40
            // hp soldier down to 20.
            target.hp = Math.max(0, target.hp - unit.attack - unit.level);
            Screen.setFrame(2);
            unit.position[0] = x;
            unit.position[1] = y;
            if (target.hp == 0) {
                kills++;
                enemy.morale--;
                // The enemy breaks once its morale, one point per unit at the start, is used up.
                enemy.defeated = enemy.morale <= 0;
            }
            BattleScene.instance.resetUnits();
            BattleScene.instance.cleanupBattle();
        }
    }

    /**
     * Records the frame and depth the sprite had before the attack; the unit must have a sprite.
     */
    private static void select(Unit unit) {
        unit.selected = true;
        unit.savedFrame = unit.sprite.frame;
        unit.savedDepth = unit.sprite.depth;
    }
}

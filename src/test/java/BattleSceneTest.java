/*
 * Runs whole battles on a headless 240 by 320 device and checks results 1 to 4, kills, levels and
 * hit points. Each test works on a fresh Game and player army. new Game does not reset counters
 * such as battleCount, so tests compare against values read first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public class BattleSceneTest {
    Unit[] ours;

    @BeforeClass
    public static void device() {
        Headless.main(new String[] { "--resizableDevice", "240", "320" });
    }

    @Before
    public void newGame() {
        new Game();
        GameConfig.loadConfig();
        Engine.ticker = new Engine();
        ours = Game.playerArmy.units;
    }

    int fight(int troop, int flags, int threshold) {
        return new BattleScene().runBattle(troop, flags, threshold);
    }

    @Test
    public void winLevelsUpTheLivingUpToTheMaximum() {
        int battles = Game.battleCount;
        int fled = Game.enemyFleeCount;
        Game.tier = 2;
        ours[1].level = 98;
        assertEquals(1, fight(0, 4, 0));
        assertEquals(battles + 1, Game.battleCount);
        assertEquals(fled, Game.enemyFleeCount);
        // Each level gains tier 2: 5 becomes 7, 6 becomes 8, and 98 is capped at 99.
        assertEquals(7, ours[0].level);
        assertEquals(99, ours[1].level);
        assertEquals(8, ours[2].level);
    }

    @Test
    public void lossLeavesAllOfOursFallen() {
        assertEquals(2, fight(2, 0, 0));
        assertEquals(0, Game.playerArmy.countAlive());
    }

    @Test
    public void brokenMoraleFleesWhileSomeStand() {
        int fled = Game.allyFleeCount;
        BattleScene battle = new BattleScene();
        battle.setMessage("战", 0, 0, "迎战");
        assertEquals(3, battle.runBattle(2, 32, 1));
        assertEquals(fled + 1, Game.allyFleeCount);
        assertEquals(2, Game.playerArmy.countAlive());
    }

    @Test
    public void muchStrongerPartyMakesTheEnemyFleeUnlessFlag4() {
        // Party strength 135 against troop 0's 8 makes the enemy flee with flags 0 before any blow
        // lands; the level still rises by the default tier of 1.
        for (int i = 0; i < 3; i++) {
            ours[i].level = 45;
        }
        int fled = Game.enemyFleeCount;
        assertEquals(4, fight(0, 0, 0));
        assertEquals(fled + 1, Game.enemyFleeCount);
        assertEquals(0, Game.playerArmy.kills);
        assertEquals(ours[0].maxHp, ours[0].hp);
        assertEquals(46, ours[0].level);
        // Flag 4 stops the flight, so both soldiers are fought and killed.
        assertEquals(1, fight(0, 4, 0));
        assertEquals(2, Game.playerArmy.kills);
    }

    @Test
    public void flag128WinsAtThresholdKills() {
        // Troop 1 has three members, yet with flag 128 and threshold 1 the battle ends in victory
        // after one kill.
        assertEquals(1, fight(1, 128, 1));
        assertEquals(1, Game.playerArmy.kills);
    }

    @Test
    public void flag64RestoresHp() {
        fight(1, 64, 0);
        for (int i = 0; i < 3; i++) {
            assertEquals(ours[i].maxHp, ours[i].hp);
        }
        fight(1, 0, 0);
        assertTrue(ours[0].hp < ours[0].maxHp);
    }

    @Test
    public void eachEnemyIsItsOwnCopyAndAMissingModelIsFought() {
        // The overridden tick records, at the first pause, the hit points of enemies 1 and 2 and
        // which models loaded.
        final int[] seen = new int[3];
        final boolean[] frames = new boolean[2];
        Engine.ticker = new Engine() {
            void tick() {
                Unit[] enemies = BattleScene.instance.enemyArmy.units;
                if (seen[0] == 0) {
                    seen[0] = 1;
                    seen[1] = enemies[1].hp;
                    seen[2] = enemies[2].hp;
                    frames[0] = enemies[0].sprite.frames == null;
                    frames[1] = enemies[1].sprite.frames == null;
                }
            }
        };
        String model = Game.heroNames[3][1];
        // Hero 3's model is renamed, so enemy 0 gets a sprite with no frames and still fights.
        Game.heroNames[3][1] = "/missing";
        try {
            assertEquals(1, fight(1, 0, 0));
        } finally {
            Game.heroNames[3][1] = model;
        }
        // 46 fits the first round: heroes 0 (15 + 5) and 1 (20 + 6) take enemy 0's 40 hp, and hero
        // 2 (18 + 6) turns to enemy 1, leaving 70 - 24. Enemy 2, also id 4, keeps 70.
        assertEquals(46, seen[1]);
        assertEquals(70, seen[2]);
        assertTrue(frames[0]);
        assertFalse(frames[1]);
        // The table row still yields 70, so fighting changed only the copies.
        assertEquals(70, Game.loadHeroes(Util.loadIds(new int[] { 4 }, true))[4].hp);
    }
}

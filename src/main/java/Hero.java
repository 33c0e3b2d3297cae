/**
 * A unit built either from a row of the hero table or as a copy of another hero's stats. The copy
 * carries name, model, level, hit points and attack, but none of the position, sprite or battle
 * state.
 */
public class Hero extends Unit {
    /**
     * A unit of the hero table's row id.
     */
    Hero(int id) {
        name = Game.heroNames[id][0];
        modelName = Game.heroNames[id][1];
        modelVariant = Game.heroStats[id][0];
        level = Game.heroStats[id][1];
        hp = maxHp = Game.heroStats[id][2];
        attack = Game.heroStats[id][3];
    }

    Hero(Hero hero) {
        name = hero.name;
        modelName = hero.modelName;
        modelVariant = hero.modelVariant;
        level = hero.level;
        hp = hero.hp;
        maxHp = hero.maxHp;
        attack = hero.attack;
    }
}

/*
 * Converts Chinese text to a spelling string through one shared SpellTable instance.
 */
package cn.ralvitor.ecalendar.common;

public class PinyinConverter {

	private static SpellTable spellTable = new SpellTable();

	public static String converterToSpell(String chinese) {
		return spellTable.getSelling(chinese);
	}

}

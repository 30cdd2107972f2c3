package com.fenrelia.logic.helper2.model.structure;

/**
 * Helper template ids (HelperTemplate.id) whose rows show a cooldown; each value is its suffix.
 */
public class CooldownFunctionId
{
	public static int TASK_ID_102 = 102;
	public static int TASK_ID_103 = 103;
	public static int TASK_ID_104 = 104;
	public static int TASK_ID_119 = 119;
	public static int TASK_ID_121 = 121;
	public static int TASK_ID_123 = 123;
	public static int TASK_ID_124 = 124;
	public static int TASK_ID_128 = 128;
}

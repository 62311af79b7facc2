package mmmd.mmar.dncplay;

/**
 * The single monitor that guards ExitFlag's exit request across threads.
 */
class LockHolder {
	static Object lock = new Object();//Interner Zugriff
};

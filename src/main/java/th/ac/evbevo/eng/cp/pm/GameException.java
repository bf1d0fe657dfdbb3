/*
 * The game's checked exception, optionally carrying a message, such as for an image that fails to
 * load.
 */
package th.ac.evbevo.eng.cp.pm;

public final class GameException extends Exception {
	//game exception
	
	public GameException() {
		
	}
	public GameException(String message) {
		super(message);
	}
	
}

package th.ac.evbevo.eng.cp.pm;

import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;

/**
 * Subclasses must fill remainingIcons, since isMatch and isComplete work on it.
 */
public abstract class Stage {
	Map pairs;//contain pair of icon
	Set remainingIcons;//containg visible icons that has not yet matched
	int difficulty = 2;//difficulty, grows with level
	int bonus = 0;//bonus, grows with level
	
	//constructor
	public Stage(int level, Map itemMap) {
		pairs = itemMap;
		// Level 1 gives difficulty 3 and bonus 1, and both grow by one per level.
		difficulty+=level;//increase difficulty
		bonus+=level;//increase bonus
	}
	//get the icons that are now visible
	public abstract ImageIcon[] getVisibleIcons();
	//get all available icons
	public abstract ImageIcon[] getAllIcons();
	//check if an icon matches one of the remaining icons
	public abstract boolean isMatch(ImageIcon colored);
	//check if completed or not
	public abstract boolean isComplete();
}

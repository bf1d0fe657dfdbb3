/*
 * A stage that, from a map of colored-to-shadowed icon pairs, picks maxRandom pairs at random and
 * shows their shadows. The player must then choose the colored icon for each shadow shown. isMatch
 * removes a matched shadow, and the stage is complete once none remain.
 */
package th.ac.evbevo.eng.cp.pm;

import java.util.HashSet;
import java.util.Map;
import java.util.Random;

import javax.swing.ImageIcon;

public final class RandomStage extends Stage{
	ImageIcon[] visibleIcons;
	int randomCount = 3;
	
	//constructor
	public RandomStage(int level , Map items , int maxRandom){
		super(level , items);//super constructor
		// A larger count could never be filled, because the picking loop needs that many distinct
		// slots.
		if(maxRandom > items.size()) throw new IllegalArgumentException("maxRandom should not exceed itemMap size : " + maxRandom +" > " + items.size() );
		randomCount = maxRandom;
		pickRandomIcons();
	}
	//get icons
	public final ImageIcon[] getAllIcons(){
		ImageIcon[] icons = new ImageIcon[pairs.size()];
		pairs.keySet().toArray(icons);
		return icons;
	}
	public final ImageIcon[] getVisibleIcons(){
		return visibleIcons;
	}
	//check if 2 icons match
	public final boolean isMatch(ImageIcon colored){
		ImageIcon shadowed = (ImageIcon) pairs.get(colored);
		// This returns false for a shadow that is not shown or already matched, and also for an
		// icon missing from the map, since that lookup gives null.
		return remainingIcons.remove(shadowed);
	}
	public final boolean isComplete(){
		if(remainingIcons.size()==0) return true;
		return false;
	}
	private void pickRandomIcons(){//pick randomCount icons at random and store them in visibleIcons
		// Slot i lines up with getAllIcons()[i], and unpicked slots stay null; for example, 5
		// pairs with randomCount 2 leaves 3 nulls.
		visibleIcons = new ImageIcon[pairs.size()];
		ImageIcon temp[] = getAllIcons();
		Random rd = new Random(System.currentTimeMillis());
		int i=0 , index = 0;
		remainingIcons = new HashSet(randomCount);
		ImageIcon key = null;
		while(i<randomCount){
			index = rd.nextInt(temp.length);
			// Each chosen slot is nulled in the copy, so every key is picked at most once, and
			// hitting a null slot just draws again.
			if(temp[index] != null){
				key = temp[index];
				temp[index] = null;
				visibleIcons[index] = (ImageIcon) pairs.get(key);
				remainingIcons.add(visibleIcons[index]);
				i++;
			}
		}
	}
}

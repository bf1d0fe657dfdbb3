package th.ac.evbevo.eng.cp.pm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.swing.ImageIcon;

/**
 * Single game holding level, score, chances and the current stage, reached only through
 * getInstance.
 */
public final class MemoryGame{
	private Map itemMap = null;
	private int level = 1;
	private int score = 0;
	private int chances = 3;
	private Stage stage = null;
	private static MemoryGame instance = null;

	/**
	 * Lazily creates the one instance. If image loading throws, instance stays null and a later
	 * call tries again.
	 */
	public static MemoryGame getInstance() throws GameException {
		if (instance == null) {
			instance = new MemoryGame();
		}
		return instance;
	}

	private MemoryGame() throws GameException {
		initItemMap();
	}

	private void initItemMap() throws GameException {
		if (itemMap == null) {
			// ImageIcon keys compare by identity, so callers must pass back these exact instances.
			itemMap = new LinkedHashMap();

			itemMap.put(loadIcon("/resource/image/coloredicon/clock_color.gif"),
					loadIcon("/resource/image/shadowedicon/clock_shadow.gif"));
			itemMap.put(loadIcon("/resource/image/coloredicon/drum_color.gif"),
					loadIcon("/resource/image/shadowedicon/drum_shadow.gif"));
			itemMap
					.put(
							loadIcon("/resource/image/coloredicon/guitar_color.gif"),
							loadIcon("/resource/image/shadowedicon/guitar_shadow.gif"));
			itemMap
					.put(
							loadIcon("/resource/image/coloredicon/mascot_color.gif"),
							loadIcon("/resource/image/shadowedicon/mascot_shadow.gif"));
			itemMap.put(loadIcon("/resource/image/coloredicon/plier_color.gif"),
					loadIcon("/resource/image/shadowedicon/plier_shadow.gif"));
			itemMap
					.put(
							loadIcon("/resource/image/coloredicon/tennis_color.gif"),
							loadIcon("/resource/image/shadowedicon/tennis_shadow.gif"));
			itemMap
					.put(
							loadIcon("/resource/image/coloredicon/wrench_color.gif"),
							loadIcon("/resource/image/shadowedicon/wrench_shadow.gif"));
		}
	}
	
	private ImageIcon loadIcon(String path) throws GameException{
		//load an icon from path, throws exception if failed
		try{
			return new ImageIcon(getClass().getResource(path));
		}
		catch(NullPointerException e){
			throw new GameException("Unable to load image from path : "+path);
		}
	}

	public final Stage startGame() {
		//init new game
		level = 1;//default to level 1
		chances = 3;//default 3
		score = 0;
		stage = createStage(level);
		return stage;
	}

	private Stage createStage(int stageLevel) {
		// Five of the seven pairs per stage. pickItems rejects more than the map holds.
		Map stageItemMap = pickItems(5);//default show 5 icons
		Random rd = new Random(System.currentTimeMillis());
		// nextInt(4) + 1 gives 1 to 4 icons to match, always within the 5 picked pairs.
		return new RandomStage(stageLevel, stageItemMap, rd.nextInt(4) + 1);// return a stage with maximum random = 4
	}

	private Map pickItems(int i) {
		//return a Map with i distinct (color icon and shadowed icon) pairs
		if (i > itemMap.size()) {
			throw new IllegalArgumentException(
					"i exceed max size : " + i
							+ " > " + itemMap.size());
		}
		Map keyPair = new LinkedHashMap();
		Random rd = new Random(System.currentTimeMillis());
		List itemKey = new ArrayList(itemMap.keySet());
		//pick i distinct pairs, and store them into temporary container
		while (keyPair.size() < i) {
			// Removing each picked key keeps pairs distinct and ends the loop after exactly i
			// rounds.
			int num = rd.nextInt(itemKey.size());
			keyPair.put(itemKey.get(num), itemMap.get(itemKey.get(num)));
			itemKey.remove(num);
		}
		return keyPair;
	}

	public final boolean checkStageComplete() {
		//check and perform action if completed
		boolean temp = stage.isComplete();
		if (temp) {
			// Every third level (3, 6, 9...) also gives one extra chance, checked before nextStage
			// raises the level.
			score+=3;//add 3points
			if(level%3==0){
				chances++;//bonus the player
			}
		}
		return temp;
	}

	public final void nextStage() {
		//go to next stage but if on game over show that screen
		stage = (!isGameOver()) ? createStage(++level) : new GameOverStage();
	}

	public final boolean chooseIcon(ImageIcon colored) {
		//run when user pick some card return true if match false if otherwise
		boolean temp = stage.isMatch(colored);
		if (temp) {
			score++;
		} else {
			// A wrong pick costs one point and one chance, so the score can go negative.
			score--;
			chances--;
			stage = createStage(level);
		}
		return temp;
	}

	public final int getScore() {
		return score;
	}

	public final int getChances() {
		return chances;
	}

	public final boolean isGameOver() {
		// Game over once chances reach zero or below.
		if (chances <= 0) {
			return true;
		}
		return false;
	}
	public final Stage getStage(){
		return stage;
	}
}

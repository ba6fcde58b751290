package lanlavia.com;

/**
 * One player of a ranking list, as xmlplayerHandler reads it from a player element.
 */
public class xmlPlayer {
	/**
	 * Every field stays 0 or null until xmlplayerHandler calls its setter.
	 */
	private int id;
	private String name;
	private int rank;
	/**
	 * Score is a long, while id, rank and credit are ints.
	 */
	private long score;
	private int credit;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public long getScore() {
		return score;
	}

	public void setScore(long score) {
		this.score = score;
	}

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}
}

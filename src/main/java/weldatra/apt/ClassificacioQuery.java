/*
 * One row of a ranking: its 1-based position, the player's name, and either a win count or a cash
 * total. The value the query did not fill stays at 0.
 */
package weldatra.apt;

public class ClassificacioQuery {

	private int posicio;
	private String classificat;
	private int victories;
	private float cashes;
	
	public int getPosicio() {
		return posicio;
	}

	public void setPosicio(int _posicio) {
		posicio = _posicio;
	}
	
	public String getClassificat() {
		return classificat;
	}
	
	public void setClassificat(String _classificat) {
		classificat = _classificat;
	}
	
	public int getVictories() {
		return victories;
	}
	
	public void setVictories(int _victories) {
		victories = _victories;
	}
	
	public float getCashes() {
		return cashes;
	}
	
	public void setCashes(float _cashes) {
		cashes = _cashes;
	}
}

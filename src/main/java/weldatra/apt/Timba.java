/*
 * Plain holder for one game record: row code, date text, the three placed names with their prizes,
 * and comments. Setters store values as given; fields never set stay null for strings and 0 for
 * numbers.
 */
package weldatra.apt;

public class Timba {
	
	/**
	 * Row key: NouRegistre never sets it, while PestanyaPrinc reads it to delete or open a record.
	 */
	private int codi;
	private String data;
	private String guanyador;
	private String segon;
	private String tercer;
	/**
	 * Prizes are parsed as floats from the form's text fields.
	 */
	private float primer_premi;
	private float segon_premi;
	private float tercer_premi;
	private String comentaris;
	
	public int getCodi() {
		return codi;
	}
	public void setCodi(int _codi) {
		this.codi = _codi;
	}
	
	public String getData() {
		return data;
	}
	public void setData(String _data) {
		this.data = _data;
	}
	
	public String getGuanyador() {
		return guanyador;
	}
	public void setGuanyador(String _guanyador) {
		this.guanyador = _guanyador;
	}
	
	public String getSegon() {
		return segon;
	}
	public void setSegon(String _segon) {
		this.segon = _segon;
	}
	
	public String getTercer() {
		return tercer;
	}
	public void setTercer(String _tercer) {
		this.tercer = _tercer;
	}
	
	public float getPrimerPremi() {
		return primer_premi;
	}
	public void setPrimerPremi(float _primer_premi) {
		this.primer_premi = _primer_premi;
	}
	
	public float getSegonPremi() {
		return segon_premi;
	}
	public void setSegonPremi(float _segon_premi) {
		this.segon_premi = _segon_premi;
	}
	
	public float getTercerPremi() {
		return tercer_premi;
	}
	public void setTercerPremi(float _tercer_premi) {
		this.tercer_premi = _tercer_premi;
	}
	
	public String getComentaris() {
		return comentaris;
	}
	public void setComentaris(String _comentaris) {
		this.comentaris = _comentaris;
	}
}

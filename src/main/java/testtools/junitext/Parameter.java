package testtools.junitext;

/** 
 * <p>Title: Parameter.java<br>
 * <p>Description: one name and value pair read from a test's parameter file.<br>
 */
public class Parameter {

	/** 
	 * Name of the parameter; null when the param element has no name attribute.
	 */
	private String m_name;

	/** 
	 * Value of the parameter; null when the param element has no value attribute.
	 */
	private String m_value;

	/**
	 * Constructor for the Parameter object 
	 * @param name the parameter name 
	 * @param value the parameter value 
	 */
	public Parameter(String name, String value) {
		m_name = name;
		m_value = value;
	}

	/**
	 * @param name the requested parameter name 
	 * @return the value if name is this parameter's name, null otherwise
	 */
	public String getValueForName(String name) {
		// name must not be null, or this throws NullPointerException; a null m_name never matches.
		if (name.equals(m_name))
			return m_value;
		return null;
	}
}

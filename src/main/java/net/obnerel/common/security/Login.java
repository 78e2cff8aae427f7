package net.obnerel.common.security;

/**
 * Holds username and password information
 * 
 * 
 */
public interface Login {
	/**
	 * SecurityUtilities.getLogin sets both values, the password first and then the username.
	 */
	public String getUsername();
	public String getPassword();
	public void setUsername(String value);
	public void setPassword(String value);
}

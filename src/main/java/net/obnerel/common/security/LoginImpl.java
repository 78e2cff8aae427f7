package net.obnerel.common.security;

/**
 * Login Implementation
 * 
 *
 */
public class LoginImpl implements Login {
	
	/**
	 * Both values stay null until their setters are called, and are stored as given.
	 */
	private String username = null;
	private String password = null;
	
	public String getUsername() {
		return username;
	}
	public String getPassword() {
		return password;
	}
	public void setUsername(String value) {
		this.username = value;
	}
	public void setPassword(String value) {
		this.password = value;
	}
}

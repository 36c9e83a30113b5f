package testtools.jloadrunner;

/**
 * A user of an embedded-test script, as read from its settings file.
 */
public class User {
    private String userName;
    private String password;

    /**
     * Neither argument is checked, so a missing attribute stays null here.
     */
    public User(String userName, String password) {
	this.userName = userName;
	this.password = password;
    }

    /**
     * Null if the user element had no userName attribute.
     */
    public String getUserName() {
	return userName;
    }

    /**
     * Null if the user element had no password attribute.
     */
    public String getPassword() {
	return password;
    }
}

package xywg.garbage.user.net.bean;

/**
 * Result of registering or resetting the password; the screens read nothing from it.
 */
public class RegisterBean {
}

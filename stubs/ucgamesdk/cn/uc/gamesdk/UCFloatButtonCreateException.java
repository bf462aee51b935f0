/* Stand-in for the UC game SDK (a vendor jar that no registry serves): called members only. */
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
    public UCFloatButtonCreateException(String message) {
        super(message);
    }
}

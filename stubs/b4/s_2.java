// Plain stand-in for the ad service's feedback callback holder.
package b4;

public class s_2 {

    public interface b_2 {
        void a();
    }
}

/*
 * Prints the fixed version string to standard output when run.
 */
package air.com.jaldenia.JaldeNia;

public class GetVersionCode {
    public static void main(String[] args){
        System.out.println("1.2.5");
    }
}

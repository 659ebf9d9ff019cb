// Stand-in for a text field collaborator ListRequester keeps (only passed through).
package unnamed;

public interface Clock2 {
}

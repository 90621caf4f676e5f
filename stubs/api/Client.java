// Stand-in for the Play services API client base type.
package api;

public interface Client {
}

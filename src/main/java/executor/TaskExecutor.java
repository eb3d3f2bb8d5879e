/*
 * Empty executor type; JobFactory holds four instances of it.
 */
package executor;

public class TaskExecutor {
}

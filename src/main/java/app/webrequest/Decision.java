/*
 * Outcome of a web request rule, either allow or reject, each offered as a shared INSTANCE.
 */
package app.webrequest;

public interface Decision {
	final class Allow implements Decision {
		public static final Allow INSTANCE = new Allow();

		public String toString() {
			return "Allow";
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else {
				// Equality goes by class, so any Allow equals INSTANCE, and the constant hash code
				// keeps that consistent.
				return !(other instanceof Allow) ? false : true;
			}
		}

		public int hashCode() {
			return -365391724;
		}
	}

	final class Reject implements Decision {
		public static final Reject INSTANCE = new Reject();

		public String toString() {
			return "Reject";
		}

		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else {
				return !(other instanceof Reject) ? false : true;
			}
		}

		public int hashCode() {
			return 2037919668;
		}
	}
}

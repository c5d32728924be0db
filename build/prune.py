#!/usr/bin/env python3
"""Keeps build/excluded.txt to the first-commit files that don't compile yet.

Runs `mvn test-compile`, adds every src/main/java file that the Kotlin or Java compiler reports an error in
to build/excluded.txt, and repeats until the build compiles. A test under src/test/java that
does not compile (its code under test is still out) goes to build/excluded-tests.txt. Errors in stubs/ or in generated R stop it.
To bring files in: delete their lines from build/excluded.txt, then run this.
  build/prune.py [--max-rounds N]
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
EXCLUDED = os.path.join(ROOT, "build", "excluded.txt")
EXCLUDED_TESTS = os.path.join(ROOT, "build", "excluded-tests.txt")
TARGET = os.path.join(ROOT, "build", "app", "target")
ERR = re.compile(r"^\[ERROR\] (?:e: )?(?:file://)?(/\S+?\.(?:kt|java))[:\[ ]")
SUPER = re.compile(r"^\[ERROR\]\s+class (\S+), unresolved supertypes")


def read_excluded(path=EXCLUDED):
    if not os.path.exists(path):
        return []
    return [l.strip() for l in open(path) if l.strip()]


def write_excluded(paths, path=EXCLUDED):
    with open(path, "w") as f:
        for p in sorted(set(paths)):
            f.write(p + "\n")


def class_file(name):
    """Source file under target/src that declares the (possibly nested) class `name`."""
    parts = name.split(".")
    for cut in range(len(parts) - 1, 0, -1):
        pkg_dir = os.path.join(TARGET, "src", *parts[:cut])
        simple = parts[cut]
        if not os.path.isdir(pkg_dir):
            continue
        for ext in (".kt", ".java"):
            p = os.path.join(pkg_dir, simple + ext)
            if os.path.exists(p):
                return p
        decl = re.compile(r"\b(class|interface|object)\s+" + re.escape(simple) + r"\b")
        for f in os.listdir(pkg_dir):
            p = os.path.join(pkg_dir, f)
            if f.endswith((".kt", ".java")) and decl.search(open(p, errors="replace").read()):
                return p
    return None


def main():
    rounds = int(sys.argv[sys.argv.index("--max-rounds") + 1]) if "--max-rounds" in sys.argv else 40
    for n in range(rounds):
        log = os.path.join(ROOT, "build", "app", "target", "prune.log")
        os.makedirs(os.path.dirname(log), exist_ok=True)
        with open(log, "w") as out:
            rc = subprocess.call(["mvn", "-B", "-q", "test-compile"], cwd=ROOT, stdout=out, stderr=subprocess.STDOUT)
        if rc == 0:
            print(f"round {n}: compiles; {len(read_excluded())} files excluded")
            return 0
        bad, bad_tests, other = set(), set(), []
        for line in open(log, errors="replace"):
            m = ERR.match(line) or None
            path = m.group(1) if m else None
            if not path:
                s = SUPER.match(line)
                if s:
                    path = class_file(s.group(1))
                    if not path:
                        other.append(line.strip())
                        continue
                else:
                    continue
            src = os.path.join(TARGET, "src") + os.sep
            test_src = os.path.join(TARGET, "test-src") + os.sep
            if path.startswith(src):
                bad.add(path[len(src):])
            elif path.startswith(test_src):
                bad_tests.add(path[len(test_src):])
            else:
                other.append(line.strip())
        if bad_tests and not bad:
            write_excluded(read_excluded(EXCLUDED_TESTS) + sorted(bad_tests), EXCLUDED_TESTS)
            print(f"round {n}: excluded tests {sorted(bad_tests)}", flush=True)
            continue
        if not bad:
            print(f"round {n}: build fails outside src/main/java; see {log}")
            for l in other[:40]:
                print("  " + l)
            return 1
        excluded = read_excluded()
        write_excluded(excluded + sorted(bad))
        print(f"round {n}: excluded {len(bad)} more ({len(read_excluded())} in all)", flush=True)
    return 1


if __name__ == "__main__":
    sys.exit(main())

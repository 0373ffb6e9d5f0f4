#!/usr/bin/env python3
"""Prints the first commit's source files that compile-list.txt leaves out, by folder."""
import subprocess, collections, os
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
files = subprocess.run(["git", "ls-tree", "-r", "--name-only", first, "src/main/java/"], capture_output=True, text=True).stdout.split()
listed = {l.strip() for l in open("compile-list.txt") if l.strip()}
out = collections.defaultdict(list)
merged = []
for f in files:
    rel = f[len("src/main/java/"):]
    if not os.path.exists(f):
        merged.append(rel)  # a piece such as A.2.kt whose lines now stand in A.kt
    elif rel not in listed:
        d, n = os.path.split(rel)
        out[d].append(n)
print(f"{sum(len(v) for v in out.values())} of {len(files)} first-commit source files are out; "
      f"{len(merged)} pieces were merged into their class: {', '.join(sorted(merged))}.")
for d in sorted(out):
    print(f"- {d}/: " + ", ".join(sorted(out[d])))

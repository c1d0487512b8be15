#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, working dir = project basedir.
#   $1 = folder to fill (the build's sourceDirectory)   $2 = list of sources not built yet
# Lays src/main/java into $1 as hard links, less every path (relative to the repo root) in $2.
set -euo pipefail
OUT=$1; LIST=$2
rm -rf "$OUT"; mkdir -p "$(dirname "$OUT")"
cp -al src/main/java "$OUT" 2>/dev/null || cp -a src/main/java "$OUT"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | { grep -v "^$" || true; } | sed 's#^src/main/java/##' | (cd "$OUT" && xargs -r rm -f --)
echo "sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) to build, $(grep -cv "^\s*\(#\|$\)" "$LIST" || true) not built yet"

#!/bin/sh
# Runs the cheetah message compiler (no.zenlara.cheetah.Main); build first with: mvn -B verify
d=$(dirname "$0")
exec java -cp "$d/target/classes:$(cat "$d/target/classpath.txt")" no.zenlara.cheetah.Main "$@"

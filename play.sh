#!/usr/bin/env bash
# Starts the stand-in game with the mod; console commands come from standard input. Arguments go to java, e.g. -Dasp.audit=server.
set -e
cd "$(dirname "$0")"
export JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-* 2>/dev/null | head -n 1 || true)${JAVA_HOME:+}
[ -d "$JAVA_HOME" ] || unset JAVA_HOME
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec "${JAVA_HOME:+$JAVA_HOME/bin/}java" "$@" -cp "target/classes:$(cat target/classpath.txt)" standin.Game

package com.norvarel.framework.coldstart.coldtask;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Directed graph over task indexes; an edge from a to b means b depends on a.
 */
public class Graph {
    private final int vertexCount;
    private final List<List<Integer>> adjacency;

    public Graph(int vertexCount) {
        this.vertexCount = vertexCount;
        adjacency = new ArrayList<>(vertexCount);
        for (int i = 0; i < vertexCount; i++) {
            adjacency.add(new ArrayList<Integer>());
        }
    }

    public void addEdge(int from, int to) {
        adjacency.get(from).add(to);
    }

    /**
     * Kahn's algorithm: every index comes after all indexes it depends on; independent indexes keep
     * their list order. A cycle throws IllegalStateException.
     */
    public List<Integer> topologicalSort() {
        int[] inDegree = new int[vertexCount];
        for (List<Integer> targets : adjacency) {
            for (int target : targets) {
                inDegree[target]++;
            }
        }
        Deque<Integer> ready = new ArrayDeque<>();
        for (int i = 0; i < vertexCount; i++) {
            if (inDegree[i] == 0) {
                ready.add(i);
            }
        }
        List<Integer> order = new ArrayList<>(vertexCount);
        while (!ready.isEmpty()) {
            int vertex = ready.poll();
            order.add(vertex);
            for (int target : adjacency.get(vertex)) {
                if (--inDegree[target] == 0) {
                    ready.add(target);
                }
            }
        }
        if (order.size() != vertexCount) {
            throw new IllegalStateException("cold start tasks depend on each other in a cycle");
        }
        return order;
    }
}
